// Small working replacement for the about-page library (not served): builds a view with the image,
// the description and one row an item; the e-mail row opens a mail intent, the store row the store page.
package mehdi.sakout.aboutpage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the about-page library, builds a plain page of unstyled text rows with no icons.
 */
public class AboutPage {
    private final Context context;
    private final List<Element> items = new ArrayList<>();
    private boolean rtl;
    private String description;
    private int image;

    public AboutPage(Context context) {
        this.context = context;
    }

    public AboutPage isRTL(boolean rtl) {
        this.rtl = rtl;
        return this;
    }

    public AboutPage setDescription(String description) {
        this.description = description;
        return this;
    }

    public AboutPage setImage(int image) {
        this.image = image;
        return this;
    }

    public AboutPage addItem(Element element) {
        items.add(element);
        return this;
    }

    public AboutPage addEmail(String email) {
        return addItem(new Element().setTitle(email).setIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))));
    }

    public AboutPage addPlayStore(String id) {
        return addItem(new Element().setTitle("Rate us on the store")
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id))));
    }

    public View create() {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        page.setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(image);
        page.addView(imageView);
        page.addView(row(description));
        for (final Element item : items) {
            TextView row = row(item.getTitle());
            if (item.getIntent() != null) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(item.getIntent());
                    }
                });
            }
            page.addView(row);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(page);
        return scrollView;
    }

    private TextView row(String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setPadding(32, 24, 32, 24);
        return row;
    }
}
