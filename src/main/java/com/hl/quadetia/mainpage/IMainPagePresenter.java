package com.hl.quadetia.mainpage;

/**
 * 主页：下载升级安装包
 */
public interface IMainPagePresenter {
    void downloadAPK();
}
