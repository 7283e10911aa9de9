/*
 * Feeds a list of saved speed tests into a RecyclerView, one row per test. The constructor loads
 * the two connection-type icons, the date and time formats and their text styles once, and every
 * bind reuses them. onCreateViewHolder inflates a row and gives the holder the click callback.
 * onBindViewHolder stores the test on the holder and fills its icon, ping, speeds and a two-line
 * time and date label. A click on a row reports the test last bound to that holder.
 */
package com.lantebex.speedtest.ui.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantebex.speedtest.R;
import com.lantebex.speedtest.core.data.server.ConnectionType;
import com.lantebex.speedtest.core.domain.Utils;
import com.lantebex.speedtest.data.SpeedTestInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RowViewHolder> {

    public interface Callback {
        void onItemClick(SpeedTestInfo item);
    }

    /**
     * Held by reference. setData only swaps it, and getItemCount treats a null list as empty.
     */
    private List<SpeedTestInfo> mData;
    private Drawable mWifiDrawable;
    private Drawable mMobileDrawable;
    private SimpleDateFormat mDateFormat;
    private SimpleDateFormat mTimeFormat;
    private TextAppearanceSpan mDateSpan;
    private TextAppearanceSpan mTimeSpan;
    private Callback mCallback;

    public HistoryAdapter(@NonNull Context context, @NonNull List<SpeedTestInfo> data, Callback callback) {
        mData = data;
        mWifiDrawable = context.getResources().getDrawable(R.drawable.ic_wifi);
        mMobileDrawable = context.getResources().getDrawable(R.drawable.ic_mobile);
        mDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        mTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        mDateSpan = new TextAppearanceSpan(context, R.style.DateTextView);
        mTimeSpan = new TextAppearanceSpan(context, R.style.TimeTextView);
        mCallback = callback;
    }

    public List<SpeedTestInfo> getData() {
        return mData;
    }

    public void setData(List<SpeedTestInfo> data) {
        mData = data;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_history_row, parent, false);
        return new RowViewHolder(v, mCallback);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        SpeedTestInfo info = mData.get(position);
        holder.setInfo(info);
        // Only WIFI gets the wifi icon, and every other connection type shows the mobile one. The
        // same Drawable instances are shared by all rows.
        holder.typeImageView.setImageDrawable(info.getConnectionType().equals(ConnectionType.WIFI) ? mWifiDrawable : mMobileDrawable);
        // Ping is rounded to a whole number, so 23.6 shows as 24.
        holder.pingTextView.setText(String.valueOf(Math.round(info.getPing())));
        holder.downloadTextView.setText(Utils.bytesToMegaBitsString(info.getDownloadSpeed()));
        holder.uploadTextView.setText(Utils.bytesToMegaBitsString(info.getUploadSpeed()));

        Date date = new Date(info.getDate());
        String timeSubString = mTimeFormat.format(date);
        String dateSubString = mDateFormat.format(date);

        // The label is time, newline, date. With a five-character HH:mm time, the time style
        // covers indices 0 to 5 and the date style starts at 6, which skips the newline.
        SpannableString dateString = new SpannableString(timeSubString + "\n" + dateSubString);
        dateString.setSpan(mTimeSpan, 0, timeSubString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dateString.setSpan(mDateSpan, timeSubString.length() + 1, dateString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.dateTextView.setText(dateString);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.fragment_history_row_type)
        public ImageView typeImageView;

        @InjectView(R.id.fragment_history_row_ping)
        public TextView pingTextView;

        @InjectView(R.id.fragment_history_row_download)
        public TextView downloadTextView;

        @InjectView(R.id.fragment_history_row_upload)
        public TextView uploadTextView;

        @InjectView(R.id.fragment_history_row_date)
        public TextView dateTextView;

        /**
         * Reads mInfo when the click happens, not when the listener is made, so a recycled holder
         * reports whichever test was bound to it last. With no callback the click does nothing.
         */
        private View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onItemClick(mInfo);
                }
            }
        };

        private Callback mCallback;
        private SpeedTestInfo mInfo;

        public RowViewHolder(View itemView, Callback callback) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            mCallback = callback;
            itemView.setOnClickListener(mOnClickListener);
        }

        public SpeedTestInfo getInfo() {
            return mInfo;
        }

        /**
         * Called from onBindViewHolder on every bind, which keeps the click target in step with
         * the row on screen.
         */
        public void setInfo(SpeedTestInfo info) {
            mInfo = info;
        }
    }
}
