/*
 * Click handler for a text chip that starts the category activity, passing the chip's current text
 * as both keyword and title, with type "keyword" and index "9".
 */
package app.details.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syladex.hdmovieforwatch.Nabhujayai_View_NK.Nabhujayai_Activity_NK.Nabhujayai_CategoryActivity_NK;

/**
 * Keyword (director) chip: opens the category list for the text shown in label.
 */
public class KeywordClickListener implements View.OnClickListener {
    public final DetailBinder holder;
    public final TextView label;

    public KeywordClickListener(DetailBinder holder, TextView label) {
        this.holder = holder;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // The label's text is read at click time, not when the listener is built, so a label whose
        // text changes later opens the category for its latest text.
        Intent intent = new Intent(holder.activity, Nabhujayai_CategoryActivity_NK.class);
        intent.putExtra("keyword", label.getText().toString());
        intent.putExtra("title", label.getText().toString());
        intent.putExtra("type", "keyword");
        intent.putExtra("index", "9");
        holder.activity.startActivity(intent);
    }
}
