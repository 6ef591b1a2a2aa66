/*
 * Formats stored customer data for display. It splits semicolon-separated addresses of up to nine
 * fields and masks names and phone numbers with asterisks. Each method is static and independent.
 * The address methods return an empty string for empty input, and getClearAddr,
 * getAddrWithoutProvince and getProvinceFromAddr return the input unchanged when it has too few
 * fields.
 */
package com.mivaro.cus.mvp.util;

import android.text.TextUtils;

public class ClientUtils {

	/**
	 * 获得地址，并清除id用于地址显示
	 * 
	 * @param addr
	 * @return
	 */
	public static String getClearAddr(String addr) {
		String senderAddressID = "";
		if (TextUtils.isEmpty(addr)) {
			return senderAddressID;// 避免crash
		}

		// The limit of 9 keeps any extra semicolons inside the last field, so an address with nine
		// or more fields yields exactly nine parts.
		String[] senderAddressArray = addr.split(";", 9);
		if (senderAddressArray.length < 9) {
			return addr;
		}

		// Joins fields 1 to 8 and drops only the leading field, so "id;P;D;C;W;V;N;R;Z" becomes
		// "PDCWVNRZ".
		for (int i = 0; i < 8; i++) {
			senderAddressID = senderAddressID + senderAddressArray[i + 1];
		}
		return senderAddressID;
	}

	/**
	 * 返回去掉Province的详细地址
	 * 
	 * @param addr
	 * @return
	 */
	public static String getAddrWithoutProvince(String addr) {
		String detailAddr = "";
		if (TextUtils.isEmpty(addr)) {
			return detailAddr;
		}

		String[] senderAddressArray = addr.split(";", 9);
		if (senderAddressArray.length < 9) {
			return addr;
		}

		// Starts one field later than getClearAddr, so the same example gives "DCWVNRZ".
		for (int i = 1; i < 8; i++) {
			detailAddr = detailAddr + senderAddressArray[i + 1];
		}
		return detailAddr;
	}

	/**
	 * 获得加密后的地址用于地址显示(末尾部分以星号显示)
	 * 
	 * @param addr
	 *            id;province;district;city;ward;village;doorNo;receiveAddr;postCode
	 * @return
	 */
	public static String getEncryptAddr(String addr) {
		String encryptAddr = "";
		if (TextUtils.isEmpty(addr)) {
			return encryptAddr;
		}
		String[] addrArray = addr.split(";", 9);
		if (addrArray.length < 9) {
			// An address that cannot be split into nine fields keeps its first 12 characters plus
			// six asterisks if it has 12 or more characters; a shorter one is shown unmasked.
			if (addr.length() < 12) {
				return addr;
			} else {
				encryptAddr = addr.substring(0, 12);
				return encryptAddr + "******";
			}
		}
		// Joins fields 1 to 7 and drops the last field, so "id;P;D;C;W;V;N;R;Z" becomes
		// "PDCWVNR******".
		String senderAddressID = addrArray[1] + addrArray[2] + addrArray[3] + addrArray[4] + addrArray[5] + addrArray[6] + addrArray[7];
		return senderAddressID + "******";
	}

	/**
	 * 得到省市
	 * 
	 * @param addr
	 * @return
	 */
	public static String getProvinceFromAddr(String addr) {
		String province = "";
		if (TextUtils.isEmpty(addr)) {
			return province;// 避免crash
		}
		String[] senderAddressArray = addr.split(";", 9);
		// Only two fields are needed here, so "id;P" already returns "P".
		if (senderAddressArray.length < 2) {
			return addr;
		}

		return senderAddressArray[1];
	}

	/**
	 * 描述:处理屏蔽姓名.
	 * <p>
	 *
	 * @param userName
	 *            : 姓名
	 * @return
	 */
	public static String getEncryptName(String userName) {
		String customerResult = "";
		// Names over three characters keep two leading characters, shorter ones keep one, and
		// every remaining character becomes an asterisk: a four-character name shows 2 characters
		// plus 2 stars, a three-character one 1 plus 2 stars, and an empty name returns "".
		if (userName.length() > 3) {
			customerResult = userName.substring(0, 2);
			for (int i = 2; i < userName.length(); i++) {
				customerResult += "*";
			}
		} else {
			if (userName.length() >= 1) {
				customerResult = userName.substring(0, 1);
				for (int i = 1; i < userName.length(); i++) {
					customerResult += "*";
				}
			}
		}
		return customerResult;
	}

	/**
	 * 描述:获取加密后的电话号码.
	 * <p>
	 *
	 * @param telephoneNumber
	 *            : 电话号码
	 * @return
	 */
	public static String getEncryptTelephoneNumber(String telephoneNumber) {
		String encryptNumber = "";
		try {
			if (!TextUtils.isEmpty(telephoneNumber)) {
				int numLen = telephoneNumber.length();
				int endLen = numLen;
				int indexOfLen = telephoneNumber.indexOf("-");
				// The prefix runs through the hyphen plus one more character, so "010-12345678"
				// becomes "010-1*****8"; without a hyphen it is two characters. An out-of-range
				// substring, such as on a one-character number, is caught and gives "".
				indexOfLen = indexOfLen < 0 ? 0 : indexOfLen;

				return String.format("%s*****%s", telephoneNumber.substring(0, 2 + indexOfLen), telephoneNumber.substring(endLen - 1, endLen));
			} else {
				return "";
			}
		} catch (Exception e) {
			return encryptNumber;
		}
	}

	/**
	 * 获取加密后的手机号码
	 * <p>
	 * 
	 * @param number
	 * @return
	 */
	public static String getEncryptCellphoneNumber(String number) {
		// Only 11-character numbers are masked, so "12345678901" becomes "123*****01"; any other
		// length is returned as is.
		if (number.length() != 11) {
			return number;
		}
		try {
			if (!TextUtils.isEmpty(number)) {
				int numLen = number.length();

				return String.format("%s*****%s", number.substring(0, 3), number.substring(numLen - 2, numLen));
			} else {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
	}
}
