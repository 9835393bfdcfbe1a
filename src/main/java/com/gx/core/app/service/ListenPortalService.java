package com.gx.core.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.gx.core.utils.clipboard.ClipboardManagerCompat;
import com.gx.core.utils.log.LogManage;
import com.bralevo.mmkv.SharedPref;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ListenPortalService extends Service {

    public static final String PORTAL_POSTS = "posts";
    public static final String PORTAL_VISITING_CARDS = "vcard";
    public static final String PORTAL_ID = "PORTAL_ID";
    public static final String PORTAL_CONTENT = "PORTAL_CONTENT";
    /**
     * Non-greedy, so for "#a# x #b#" each #...# pair matches on its own instead of one span from
     * the first # to the last.
     */
    private Pattern pattern=Pattern.compile("#(.*?)#");
    /**
     * Static and shared by every caller. It is restored from SharedPref in onCreate, so the
     * "already handled" text survives process restarts.
     */
    private static String lastContent;
    public static void setLastContent(String content){
        SharedPref.putString(PORTAL_CONTENT,content);
        lastContent=content;
    }
    /**
     * 启动 服务
     *
     * @param context 这个是上下文
     * @return 传递回去的 intent 对象
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ListenPortalService.class);
    }


    /**
     * You must implement this for your service. this is how
     * your activity can "bind" to your service
     *
     * @param intent the intent that was used to bind to this service,
     *               as given to {@link Context#bindService
     *               Context.bindService}.  Note that any extras that were included with
     *               the Intent at that point will <em>not</em> be seen here.
     * @return Return an IBinder through which clients can call on to the
     * service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, and each one gives access to this same service instance.
        return new MyBinder();
    }

    /**
     * 内部对象 用于连接 对象
     */
    public class MyBinder extends Binder {
        public ListenPortalService getService() {
            // activity will call this and obtain the service object
            return ListenPortalService.this;
        }
    }

    /**
     * 剪切板管理器
     */
    private ClipboardManagerCompat mClipboardWatcher;

    /**
     * 剪切板改变事件监听器
     */
    private ClipboardManagerCompat.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener =this::performClipboardCheck;

    @Override
    public void onCreate() {
        // 实例化 剪切板 管理者
        mClipboardWatcher = ClipboardManagerCompat.create(this);

        // Reload the last handled text so clipboard content that was already broadcast is not sent
        // again after a restart.
        lastContent= SharedPref.getString(PORTAL_CONTENT,"");
        // 开启监听
        mClipboardWatcher.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The listener is detached here so the clipboard manager no longer calls back into a
        // destroyed service.
        mClipboardWatcher.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    /**
     * 执行剪切板的检查
     */
    public void performClipboardCheck() {
        // 获取文本数据
        CharSequence content = mClipboardWatcher.getText();
        if (!TextUtils.isEmpty(content)) {
            showContent(content.toString());
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after it kills it, which puts the
     * clipboard listener back in place.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 粘性服务
        return START_STICKY;
    }

    /**
     * 显示解析获得的数据
     *
     * @param content
     */
    private void showContent(String content) {
        // Same text as the last broadcast: ignore it, even when the clipboard event fires again.
        if(lastContent.equals(content)){
            //当前消息已经发送
            return;
        }
        // Text without the keyword is never parsed or broadcast.
        if(!content.contains("学途")){
            //不存在关键词 跳过
            LogManage.d("不需要响应");
            return;
        }


        Matcher matcher=pattern.matcher(content);
        String returnStr = null;
        // Only the last match is kept: for "#a# x #b#", returnStr ends up as "b". If nothing
        // matches, returnStr stays null and nothing is sent.
        while (matcher.find()){
            returnStr = matcher.group(1);
        }
        //提取id
        if(null!=returnStr){
            Intent intent=new Intent();
            // If neither phrase is present, the intent is sent with no action.
            if(content.contains("查看此贴")){
                intent.setAction(PORTAL_POSTS);
            }else if(content.contains("收藏名片")){
                intent.setAction(PORTAL_VISITING_CARDS);
            }
            intent.putExtra(PORTAL_CONTENT,content);
            intent.putExtra(PORTAL_ID,returnStr);
            // Limits delivery to receivers inside this app's own package.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            // Recorded only after sending, so text that was never broadcast can still trigger
            // once.
            setLastContent(content);
        }

    }


}
