/*
 * Shows the stored speed-test history as a vertical list. Once the view exists, it builds a scoped
 * graph from a HistoryModule wrapping itself, and that graph injects the presenter. It then binds
 * its views, puts the unit into the headers, sets up the list and fills it from the presenter.
 * Tapping a row asks the host, as a LanteBexView, to open that test's detail.
 */
package com.lantebex.speedtest.ui.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantebex.speedtest.R;
import com.lantebex.speedtest.data.SpeedTestInfo;
import com.lantebex.speedtest.domain.presenter.HistoryPresenter;
import com.lantebex.speedtest.ui.common.BaseFragment;
import com.lantebex.speedtest.ui.common.controller.DaggerController;
import com.lantebex.speedtest.ui.main.LanteBexView;
import com.lantebex.speedtest.ui.widget.PaddineableItemDecorator;

import java.util.List;

import javax.inject.Inject;

public class HistoryFragment extends BaseFragment implements HistoryView {

    /**
     * Gap under each row in density-independent units, converted to pixels in onViewCreated.
     */
    private static final int DIVIDER_HEIGHT = 6;

    @Inject
    HistoryPresenter mHistoryPresenter;

    @InjectView(R.id.fragment_history_header_download)
    TextView mHeaderDownloadTextView;

    @InjectView(R.id.fragment_history_header_upload)
    TextView mHeaderUploadTextView;

    @InjectView(R.id.fragment_history_list)
    RecyclerView mHistoryListView;

    /**
     * The host component must be an LanteBexView; getComponent throws otherwise.
     */
    HistoryAdapter.Callback mHistoryAdapterCallback = new HistoryAdapter.Callback() {
        @Override
        public void onItemClick(SpeedTestInfo item) {
            getComponent(LanteBexView.class).goToHistoryDetail(item);
        }
    };

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before loadHistory below, since mHistoryPresenter is null until this injection.
        // The fragment itself is passed in as the HistoryView.
        getComponent(DaggerController.class)
                .getScopedGraph(new HistoryModule(this)).inject(this);

        setToolbarOverlap(false);
        // The view fields are null until this call, so every use of them comes after it.
        ButterKnife.inject(this, view);

        // The unit text is filled into each header's format string.
        mHeaderDownloadTextView.setText(String.format(getString(R.string.fragment_history_download), "Mbps"));
        mHeaderUploadTextView.setText(String.format(getString(R.string.fragment_history_upload), "Mbps"));
        mHistoryListView.setHasFixedSize(true);
        mHistoryListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        float densityScale = getResources().getDisplayMetrics().density;
        // Six units become pixels by screen density: 12 pixels at density 2.0 and 9 at 1.5. Only
        // the last of the four decorator values is set.
        mHistoryListView.addItemDecoration(new PaddineableItemDecorator(0, 0, 0, Math.round(DIVIDER_HEIGHT * densityScale)));

        List<SpeedTestInfo> list = mHistoryPresenter.loadHistory();
        HistoryAdapter adapter = new HistoryAdapter(getActivity(), list, mHistoryAdapterCallback);
        mHistoryListView.setAdapter(adapter);
    }

    @Override
    public void onInvalidateToolBar() {
        // The history screen shows no toolbar menu items. A fragment restored with its activity
        // is attached before the toolbar exists.
        if (getToolbar() != null) {
            getToolbar().getMenu().clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the toolbar each time the screen comes back into view.
        invalidateToolbar();
    }
}
