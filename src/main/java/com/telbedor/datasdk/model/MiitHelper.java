/*
 * Asks the MdidSdkHelper library for device identifiers and passes only the OAID on to one
 * callback, sending "-1" when the OAID is empty. getDeviceIds starts the lookup. Results come back
 * through OnSupport, because this object is registered as the library's listener.
 */
package com.telbedor.datasdk.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener{

    public interface AppIdsUpdater{
         void OnIdsAvalid(String oaid) ;
    }

    private AppIdsUpdater _listener ;
    public MiitHelper(AppIdsUpdater callback){
        _listener = callback ;
    }

    public void getDeviceIds(Context cxt){
        long timeStart = System.currentTimeMillis();
        // The InitSdk return code is only written to the log; the callback is not told about it.
        int nres = initSdk(cxt);
        long timeUsed = System.currentTimeMillis() - timeStart;

        Log.i("nres", "" + nres);
        Log.d(this.getClass().getSimpleName(), "return value: " + String.valueOf(nres));
    }


    private int initSdk(Context cxt){
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }



    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier returns without calling the listener, so the callback may never fire.
        if ( _supplier == null ){
            return ;
        }

        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        if(_listener != null) {
            if (!TextUtils.isEmpty(oaid)) {
                _listener.OnIdsAvalid(oaid);
            } else {
                _listener.OnIdsAvalid("-1");
            }
        }
    }
}
