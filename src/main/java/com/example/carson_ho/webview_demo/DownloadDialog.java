/*
 * Shows a modal download-progress dialog. onCreate applies the window style and then inflates the
 * download_dialog layout, and setProgress writes one percentage value into both a text label and
 * the progress bar.
 */
package com.example.carson_ho.webview_demo;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.msqsrj.m4399.R;

public class DownloadDialog extends AlertDialog {
    private   View view;
    private TextView mTextView;
    private ProgressBar mProgressBar;
    private Context mContext;
    private ImageView iv;

    protected DownloadDialog(Context context) {
        super(context);
        this.mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied before the content view is set. Back presses and outside touches
        // cannot dismiss the dialog, so the owner has to dismiss it.
        setStyle();
        initView();

    }



    private void initView(){

        view = View.inflate(mContext, R.layout.download_dialog, null);
        mTextView = view.findViewById(R.id.mTextView);
        mProgressBar = view.findViewById(R.id.mProgressBar);
        iv  = view.findViewById(R.id.gonggao);
        this.setContentView(view);
    }


    private void setStyle()
    {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp=    getWindow().getAttributes();//获得当前窗体对象
        lp.gravity = Gravity.CENTER;            //    居中
    }

    /**
     * The views are bound only in onCreate, so call this after the dialog has been shown. For
     * example, 42 sets the label to "42%" and the bar to 42.
     */
    public void setProgress(int progress){

        mTextView.setText(progress+"%");
        mProgressBar.setProgress(progress);

    }

}
