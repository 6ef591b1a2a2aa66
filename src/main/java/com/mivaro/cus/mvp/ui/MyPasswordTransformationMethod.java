/*
 * Masks password text by wrapping the source in a CharSequence whose every character reads as '*'.
 * The real length is kept, so cursor and layout positions still line up.
 */
package com.mivaro.cus.mvp.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * 密码框中的每个字符都以*号显示。
 */
public class MyPasswordTransformationMethod extends PasswordTransformationMethod {

	private static MyPasswordTransformationMethod mMethod;

	/**
	 * One shared instance, created lazily; the synchronized block with a second null check stops
	 * two threads from each creating one.
	 */
	public static MyPasswordTransformationMethod getInstance() {
		if (mMethod == null) {
			synchronized (MyPasswordTransformationMethod.class) {
				if (mMethod == null) {
					mMethod = new MyPasswordTransformationMethod();
				}
			}
		}
		return mMethod;
	}

	private MyPasswordTransformationMethod() {
	}

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
		return new PasswordCharSequence(source);
	}

	private class PasswordCharSequence implements CharSequence {
		private CharSequence mSource;

		public PasswordCharSequence(CharSequence source) {
			mSource = source; // Store char sequence
		}

		@Override
		public int length() {
			return mSource.length();
		}

		@Override
		public CharSequence subSequence(int start, int end) {
			return mSource.subSequence(start, end);
		}

		@Override
		public char charAt(int index) {
			return '*';
		}
	}

}
