/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.mivaro.cus.mvp.ui.tasklist;

public class RefreshEvent {
}
