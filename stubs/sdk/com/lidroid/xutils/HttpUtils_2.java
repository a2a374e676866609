// Stand-in for HttpUtils_2 of the xUtils 2 build the older screens used (com.lidroid.xutils): the
// same members as HttpUtils.
package com.lidroid.xutils;

public class HttpUtils_2 extends HttpUtils {
}
