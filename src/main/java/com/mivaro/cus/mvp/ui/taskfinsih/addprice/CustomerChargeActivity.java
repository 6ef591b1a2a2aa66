/*
 * Declares an empty class in this package, with no fields or methods.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.addprice;

public class CustomerChargeActivity{
}
