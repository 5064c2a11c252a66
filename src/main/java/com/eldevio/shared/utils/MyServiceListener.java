/*
 * Callback that receives the MyServices item that was clicked.
 */
package com.eldevio.shared.utils;

public interface MyServiceListener {
    void serviceClicked(MyServices services);
}
