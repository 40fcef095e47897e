/*
 * Opens a phone number in whichever app handles tel: links, and shows a toast when that fails.
 */
package com.qualatec.cloudcampus.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.ToastUtils;

/**
 * 手机相关的工具类
 */
public class PhoneUtils {
   public static void dialPhone(Context context,String phoneNumber){
       if(CollectionUtils.isNotEmpty(phoneNumber)){
           try{
               Intent intent = new Intent(Intent.ACTION_VIEW);
               // The number is trimmed before building the tel: URI.
               intent.setData(Uri.parse("tel:" + phoneNumber.trim()));
               context.startActivity(intent);
           } catch (Exception e) {
               e.printStackTrace();
               ToastUtils.show("当前设备无法拨打电话");
           }
       }
   }
}
