/*
 * Declares a single callback receiving a string tag when invoked.
 */
package com.briverix.mooc;

/**
 * Js函数接口回调
 */
public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);
}
