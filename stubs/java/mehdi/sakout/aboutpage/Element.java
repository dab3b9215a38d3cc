// Small working replacement for the about-page library (not served): one row of the page, with the
// intent a tap on it starts.
package mehdi.sakout.aboutpage;

import android.content.Intent;

public class Element {
    private String title;
    private Intent intent;

    public Element setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Element setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    public Intent getIntent() {
        return intent;
    }
}
