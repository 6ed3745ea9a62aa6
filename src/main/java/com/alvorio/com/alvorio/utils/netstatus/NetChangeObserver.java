/*
 * Callbacks for network connect and disconnect events; both do nothing unless a subclass overrides
 * them.
 */
package com.alvorio.com.alvorio.utils.netstatus;

public class NetChangeObserver {

    /**
     * 网络连接连接时调用
     */
    public void onNetConnected(NetUtils.NetType type){

    }

    /**
     * 当前没有网络连接
     */
    public void onNetDisConnect(){

    }
}
