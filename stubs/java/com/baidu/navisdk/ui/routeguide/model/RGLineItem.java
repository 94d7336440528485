// Stand-in for the Baidu Navi SDK (not the vendor's code): a lane data type the app only names.
package com.baidu.navisdk.ui.routeguide.model;

public class RGLineItem {
}
