// Stand-in for the Baidu Navi SDK (not the vendor's code): a guidance data type the app only names.
package com.baidu.navisdk.adapter.struct;

public class BNaviLocation {
}
