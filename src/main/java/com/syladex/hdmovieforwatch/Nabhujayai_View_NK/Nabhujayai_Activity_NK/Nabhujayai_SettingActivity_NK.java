/*
 * Lets the user link the history account: one button opens the OAuth authorize page in a browser,
 * the user pastes the code shown there, and connect posts it to the token endpoint and saves the
 * returned access token under trakt_token in the defaultPreferences store. showStatus reads that
 * same key after onCreate and after each successful exchange, so the label follows what is stored.
 * Layout and navigation differ between TV and phone, chosen by Nabhujayai_HomeActivity_NK.isTv.
 */
package com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.syladex.hdmovieforwatch.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConfig;
import app.lib.net.RequestError;
import app.utils.ListUtils;

/**
 * Connects the history account: the code from the service's sign-in page is exchanged for a
 * token, which ListUtils.getHeaders sends with every history request.
 */
public class Nabhujayai_SettingActivity_NK extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Position of this screen in the menus: it checks the drawer item on phone, marks the TV menu
     * and is passed to ListUtils.navigate.
     */
    public int selectedMenu = 6;
    public NavigationView navigationView;
    public TextView statusView;
    public EditText codeInput;
    public RequestQueue queue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TV layout uses its own side menu list instead of a drawer and is locked to
        // landscape.
        if (Nabhujayai_HomeActivity_NK.isTv) {
            setContentView(R.layout.nabhujayai_activity_setting_tv);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ListUtils.setupFrame(this, findViewById(R.id.frame_main));
            ListUtils.setupMenu(this, findViewById(R.id.recycleMenuProl), selectedMenu);
            LinearLayout menu = findViewById(R.id.lnr_menu_tv);
            menu.setVisibility(View.VISIBLE);
        } else {
            setContentView(R.layout.nabhujayai_activity_setting);
            navigationView = ListUtils.setupNavigation(this, getString(R.string.setting_title));
            navigationView.setNavigationItemSelectedListener(this);
            // getItem counts positions, so the drawer menu needs at least seven items or this
            // throws.
            navigationView.getMenu().getItem(selectedMenu).setChecked(true);
        }
        statusView = findViewById(R.id.setting_status);
        codeInput = findViewById(R.id.setting_code);
        queue = Volley.newRequestQueue(this);
        showStatus();
        // The out-of-band redirect uri makes the authorize page show the code instead of
        // redirecting, and connect must send the same value or the exchange does not match.
        findViewById(R.id.setting_get_code).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(AppConfig.serverUrl + "trakt/oauth/authorize?response_type=code&client_id="
                        + AppConfig.traktClientId + "&redirect_uri=urn:ietf:wg:oauth:2.0:oob"))));
        findViewById(R.id.setting_connect).setOnClickListener(view -> connect());
    }

    public void showStatus() {
        // Any non-empty stored token counts as connected; the token itself is not checked.
        boolean connected = getSharedPreferences("defaultPreferences", Context.MODE_PRIVATE).getString("trakt_token", "").length() > 0;
        statusView.setText(connected ? R.string.setting_connected : R.string.setting_not_connected);
    }

    /** Exchanges the entered code for a token and stores it. */
    public void connect() {
        // The catch only guards the puts; the request is still sent if building the body failed.
        JSONObject body = new JSONObject();
        try {
            // trim drops spaces or line breaks picked up when pasting the code.
            body.put("code", codeInput.getText().toString().trim());
            body.put("client_id", AppConfig.traktClientId);
            body.put("redirect_uri", "urn:ietf:wg:oauth:2.0:oob");
            body.put("grant_type", "authorization_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley delivers both callbacks on the main thread, so the preferences and label can be
        // updated directly.
        queue.add(new JsonObjectRequest(Request.Method.POST, AppConfig.serverUrl + "trakt/oauth/token", body, response -> {
            SharedPreferences.Editor editor = getSharedPreferences("defaultPreferences", Context.MODE_PRIVATE).edit();
            // optString stores an empty string when access_token is missing, which showStatus
            // shows as not connected.
            editor.putString("trakt_token", response.optString("access_token"));
            editor.apply();
            showStatus();
        }, error -> Toast.makeText(this, new RequestError(error).getMessage(), Toast.LENGTH_SHORT).show()));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        ListUtils.navigate(menuItem.getItemId(), this, selectedMenu);
        // Only the phone layout has a drawer, and this listener is only registered there.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
