/*
 * Reports an asynchronous result as a string, or an error message.
 */
package com.dradetra.mayapret.HelperClasses;

public interface Callback {
    public void Error(String msg);
    public void onResponce(String responce);
}
