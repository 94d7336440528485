/*
 * Callback that reports a list item click by its position index.
 */
package com.jallerio.yongche.base;

public interface IRvItemClickListener {
    //  单子的子item
    void onRvItemClick(int position);
}
