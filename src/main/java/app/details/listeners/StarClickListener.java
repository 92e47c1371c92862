/*
 * Opens the star category screen for the name shown in a detail label. The name is passed
 * URL-encoded and lowercased as keyword, and unchanged as title.
 */
package app.details.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_StarCategoryActivity_NK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StarClickListener implements View.OnClickListener {
    public final DetailBinder holder;
    public final TextView label;

    public StarClickListener(DetailBinder holder, TextView label) {
        this.holder = holder;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, Nabhujayai_StarCategoryActivity_NK.class);
        try {
            // URLEncoder turns spaces into plus signs, so "Star Name" becomes "star+name".
            intent.putExtra("keyword", URLEncoder.encode(label.getText().toString(), "utf-8").toLowerCase());
            intent.putExtra("title", label.getText().toString());
            intent.putExtra("type", "star");
            intent.putExtra("index", "9");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.activity.startActivity(intent);
    }
}
