// Stand-in for MagicIndicator (not the vendor's code): a page title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
}
