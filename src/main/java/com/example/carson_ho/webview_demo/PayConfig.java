/*
 * Holds the server's version string as shared, mutable static state.
 */
package com.example.carson_ho.webview_demo;

public class PayConfig {
    //服务器上的版本号
    public static String fwq_version = "";
}
