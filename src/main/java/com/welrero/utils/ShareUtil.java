/*
 * Shares content to WeChat and QQ through their SDKs. The constructor creates the WeChat API with
 * the app ID; shareWebpage and shareImage build a WXMediaMessage and send it to chat or moments,
 * while shareImageToQQ and shareWebpageToQQ build a Bundle for QQ and report success or error by
 * toast. Response carries WeChat result fields and can be written to and read from a Parcel.
 */
package com.welrero.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.welrero.R;
import com.welrero.application.AppConstants;
import com.welrero.mvp.model.UserInfo;

import java.io.ByteArrayOutputStream;

public class ShareUtil {

    /**
     * Used by the QQ methods, which cast it to Activity, so the instance must be built with an
     * Activity when sharing to QQ.
     */
    private final Context context;
    private final IWXAPI wxApi;

    public ShareUtil(Context context) {
        this.wxApi = WXAPIFactory.createWXAPI(context, AppConstants.WX_APP_ID);
        this.context = context;
    }

    /**
     * A WeChat response whose type and argument check are only set when it is read from a Parcel.
     */
    public static class Response extends BaseResp implements Parcelable{

        public int resultCode;

        public String resultMessage;

        public String requestId;

        public String userOpenId;
        private int respType;
        private boolean argsValid;

        @Override
        public int getType() {
            return respType;
        }

        @Override
        public boolean checkArgs() {
            return argsValid;
        }

        /**
         * Fields are written in a fixed order that the Parcel constructor below must read in
         * exactly the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.resultCode);
            dest.writeString(this.resultMessage);
            dest.writeString(this.requestId);
            dest.writeString(this.userOpenId);
            dest.writeInt(this.respType);
            // The boolean is stored as one byte, 1 for true and 0 for false.
            dest.writeByte(this.argsValid ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the fields back in the order writeToParcel wrote them; any nonzero byte counts as
         * true.
         */
        protected Response(Parcel source) {
            this.resultCode = source.readInt();
            this.resultMessage = source.readString();
            this.requestId = source.readString();
            this.userOpenId = source.readString();
            this.respType = source.readInt();
            this.argsValid = source.readByte() != 0;
        }

        public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel source) {
                return new Response(source);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };
    }

    /**
     * Uses the context argument, not the field, to load the logo thumbnail; returns this so calls
     * can be chained.
     */
    public ShareUtil shareWebpage(int sceneType, Context context, String webpageUrl, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;        //网页
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "橙赚，零花天天赚";
        msg.description = description;
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_logo));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the current time in milliseconds, so two shares in the same
        // millisecond would share an ID.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //sceneType  0 WXSceneSession为微信聊天页面,1 WXSceneTimeline为微信朋友圈
        req.scene = sceneType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // The request goes to WeChat; the send result and WeChat's later response are not handled
        // here.
        wxApi.sendReq(req);
        return this;
    }

    /**
     * @param type 0 WXSceneSession，1 WXSceneTimeline
     */

    public ShareUtil shareImage(int type, Bitmap bitmap) {
        // Any type other than 0 shares to moments; for example 2 is treated like 1.
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // The caller's bitmap is recycled here, so the caller must not use it after this call.
        bitmap.recycle();
        // Passing true recycles the thumbnail too once its bytes are taken.
        msg.thumbData = compressBitmap(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Produces "img" followed by the current milliseconds.
        req.transaction = generateTransaction("img");
        req.message = msg;
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
        return this;
    }

    /**
     * 分享本地图片到QQ
     *
     * @param imagePath 本地图片路径
     */
    public void shareImageToQQ(String imagePath) {
        // imagePath must point to a local file; the context field is cast to Activity below.
        Tencent tencent = Tencent.createInstance(AppConstants.QQ_APP_ID, context);
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);// 设置分享类型为纯图片分享
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagePath);
        // This flag hides the QZone option in QQ's share sheet.
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
        tencent.shareToQQ((Activity) context, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ToastUtils.showShortToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {
                // Errors show QQ's own message; cancelling shows nothing.
                ToastUtils.showShortToast(uiError.errorMessage);
            }

            @Override
            public void onCancel() {

            }
        });

    }

    public void shareWebpageToQQ() {
        // The target URL comes from the logged-in user's info.
        String url = UserInfo.getUserInfo().getDirname();

        //QQ Open SDK
        Tencent tencent = Tencent.createInstance(AppConstants.QQ_APP_ID, context);
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "橙赚，零花天天赚");// 标题
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "一元提现秒到账，每天签到白拿钱，海量任务赚不停！");// 摘要
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        // Only success is shown to the user; error and cancel are silent here.
        tencent.shareToQQ((Activity) context, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                ToastUtils.showShortToast("分享成功");
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 生成一个带有前缀的时间戳字符串
     */

    private String generateTransaction(String flag) {
        // A null flag gives just the milliseconds; otherwise the flag is put in front, as in "img"
        // plus the time.
        return flag == null ? String.valueOf(System.currentTimeMillis()) : flag + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG, which ignores the quality value, and returns the bytes.
     */
    private static byte[] compressBitmap(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress has written all the bytes, so the result is unaffected.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the catch never changes the
            // result.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
