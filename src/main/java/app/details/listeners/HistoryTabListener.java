package app.details.listeners;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_HistoryActivity_NK;
import com.google.android.material.tabs.TabLayout;

public class HistoryTabListener implements TabLayout.c_2 {
    public final Nabhujayai_HistoryActivity_NK activity;

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void c(TabLayout.f_2 tab) {
    }

    public HistoryTabListener(Nabhujayai_HistoryActivity_NK historyActivity) {
        activity = historyActivity;
    }

    @Override
    public void b(TabLayout.f_2 tab) {
        activity.selectedTab = tab.d;
    }
}
