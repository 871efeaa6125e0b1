/*
 * Forwards a click on its view to goToMain on the Xiangdao it was built with.
 */
package com.lorrenex.home;

import android.view.View;

class XiangdaoClickListener implements View.OnClickListener {
    final Xiangdao xiangdao;
    XiangdaoClickListener(Xiangdao xiangdao)
    {
        this.xiangdao = xiangdao;
    }
    @Override
    public void onClick(View v) {
        xiangdao.goToMain();
    }
}
