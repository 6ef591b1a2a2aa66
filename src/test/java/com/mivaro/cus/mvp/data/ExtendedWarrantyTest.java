/*
 * Runs the extended-warranty sale against StubServer: the products offered for order SO2001, a
 * check of a sale code, and the registration with three photo files. The registration is checked
 * in its answer and in the last warrantySales record of the store, and the code is checked again
 * to see that the sale used it.
 */
package com.mivaro.cus.mvp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.mivaro.cus.mvp.data.model.ExtendWarrantySubmit;
import com.mivaro.cus.mvp.data.model.ExtendedWarrantyData;
import com.mivaro.cus.mvp.data.model.json.JsonCodeVerify;
import com.mivaro.cus.utils.PhoneInfo;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The extended-warranty sale of ExtendWarrantyRegisterActivity: products, code check, registration. */
public class ExtendedWarrantyTest extends RepositoryTest {

    /**
     * Writes a few fixed bytes to a file in the cache dir, enough for the upload to send; each
     * name gives its own file.
     */
    private File photo(String name) throws Exception {
        File file = new File(mContext.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3});
        return file;
    }

    @Test
    public void registerAWarrantyForAnOrder() throws Exception {
        loginAs("E10086", "Pass1234");
        // Only the service order is given; the other filters are empty.
        Answer<ExtendedWarrantyData> products = call(cb -> mRepository.getExtendedWarrantyDataByParam("SO2001", "", "", "", "", "", cb));
        ExtendedWarrantyData.AsExtendedWarrantyData product = products.data.getData().get(0);
        assertEquals("C100001", products.data.getProductCode());
        assertEquals("13512340001", products.data.getClientPhone());
        assertEquals(2, products.data.getData().size());
        assertEquals("空调延保2年", product.getExtendedWarrantyName());

        // The code is checked against the first product's companyBP.
        Answer<JsonCodeVerify> code = call(cb -> mRepository.verifyCode("YB2024001", product.getCompanyBP(), cb));
        assertEquals("Y", code.data.getResult());

        File machine = photo("machine.jpg");
        File invoice = photo("invoice.jpg");
        File barcode = photo("barcode.jpg");
        // Most product fields are copied from the first product and the client address from the
        // product answer, beside fixed sale values and the same device id as the login.
        Answer<ExtendWarrantySubmit> sale = call(cb -> mRepository.registeredUseExtendedWarranty(product.getExtendedWarrantyType(),
                "13512340001", "2024-05-01", "1", "1", "3299.00", products.data.getClientAddress(), "118.7781", "32.0415", "",
                "SO2001", "格力", "KFR-35GW", machine, invoice, barcode, product.getCompanyName(),
                product.getExtendedWarrantyName(), product.getVarietyName(), product.getSecondaryCategoryCode(),
                product.getSecondaryCategoryName(), product.getSpecificationName(), product.getYears(), "YB2024001", null,
                "E10086", "E10086", PhoneInfo.getIMEI(mContext), cb));

        assertTrue(sale.data.getOrderNumber().startsWith("YB"));
        // The amount comes from the server, not from the 3299.00 passed in the call.
        assertEquals("199.00", sale.data.getOrderAmount());
        List<JsonObject> sales = mServer.store().list("warrantySales");
        // The newest sale is the last in the list.
        JsonObject kept = sales.get(sales.size() - 1);
        assertEquals(sale.data.getOrderNumber(), kept.get("orderNumber").getAsString());
        assertEquals("SO2001", kept.get("serviceOrderNumber").getAsString());
        // The server keeps the photo under a name that ends with the uploaded file's name after an
        // underscore.
        assertTrue(kept.get("machinePhoto").getAsString().endsWith("_machine.jpg"));
        // the code is used up
        Answer<JsonCodeVerify> again = call(cb -> mRepository.verifyCode("YB2024001", product.getCompanyBP(), cb));
        assertEquals("N", again.data.getResult());
    }
}
