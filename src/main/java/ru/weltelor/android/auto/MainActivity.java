/*
 * Query screen for the car rubric. On create it locks portrait unless the screen is large and
 * titles itself from the rubric dictionary. The options menu holds a collapsible search view, one
 * item per Section, a save-query item and a call item. Selection is dispatched by item id: section
 * items use their ordinal, the rest use constants from 100. rubricParams and params are shared
 * state: search writes into params, and the save dialog and the tests read both.
 */
package ru.weltelor.android.auto;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import ru.weltelor.android.auto.api.auto.param.Params;
import ru.weltelor.android.auto.api.auto.param.RubricParams;
import ru.weltelor.android.auto.app.format.ValueFormatter;
import ru.weltelor.android.auto.r61.R;
import ru.weltelor.android.auto.ui.NumberChooserDialog;
import ru.weltelor.android.auto.ui.NumberChooserListener;
import ru.weltelor.android.auto.ui.SaveQueryDialog;
import ru.weltelor.android.auto.ui.ScreenLayout;
import ru.weltelor.android.auto.ui.SearchViewHelper;

public final class MainActivity extends AppCompatActivity {
    // Menu ids below Section.values().length are the sections' ordinals.
    static final int SEARCH = 100;
    static final int SAVE_QUERY = 101;
    static final int CALL = 102;

    /**
     * Fixed to the car rubric with no subrubric; both the title and saved queries take it from
     * here.
     */
    final RubricParams rubricParams = new RubricParams("car", null);
    /**
     * A JSON object; submitted search text goes under "text".
     */
    final Params params = new Params();
    private final SectionPackages sectionPackages = new SectionPackages();
    private final SectionUrls sectionUrls = new SectionUrls();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MainActivityTest shows a 480x800dp large portrait screen is not large here; a 1024x768dp
        // large landscape one is, and keeps an unspecified orientation.
        if (!new ScreenLayout(this).isLarge) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Null extra parts leave just the rubric title.
        setTitle(new ValueFormatter(this, App.getRubricDictionary()).formatTitle(this.rubricParams, null, null));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action bar's themed context makes the view match the bar's styling.
        SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
        SearchViewHelper.removeLeftPadding(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public final boolean onQueryTextSubmit(String query) {
                MainActivity.this.params.setText(query);
                // Returning true marks the submit as handled, so SearchView does not run its
                // default search action.
                return true;
            }

            public final boolean onQueryTextChange(String newText) {
                // False leaves text changes to SearchView's default handling.
                return false;
            }
        });
        MenuItem search = menu.add(Menu.NONE, SEARCH, Menu.NONE, R.string.search);
        search.setActionView(searchView);
        // Always in the bar, shown as an icon until expanded into the search field.
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        // Indexed by ordinal, so the array needs at least as many entries as Section has values.
        String[] titles = getResources().getStringArray(R.array.sections);
        for (Section section : Section.values()) {
            // Ids 0 to 8 for the nine sections; they must stay below 100 so they never collide
            // with the other item ids.
            menu.add(Menu.NONE, section.ordinal(), Menu.NONE, titles[section.ordinal()]);
        }
        menu.add(Menu.NONE, SAVE_QUERY, Menu.NONE, R.string.save_query_title);
        menu.add(Menu.NONE, CALL, Menu.NONE, R.string.call);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // For example AUTO, ordinal 5, opens its section; 100 (SEARCH) matches no branch and goes
        // to super.
        if (id < Section.values().length) {
            openSection(Section.values()[id]);
        } else if (id == SAVE_QUERY) {
            new SaveQueryDialog(this).show(this.rubricParams, this.params, null);
        } else if (id == CALL) {
            // A list with the one support number, which the dialog offers for choosing.
            ArrayList numbers = new ArrayList();
            numbers.add(App.getSiteConfig().getSupportPhone());
            new NumberChooserDialog(this, new NumberChooserListener() {
                // Relies on onAttach being called before onNumberChosen; otherwise startActivity
                // would run on null.
                private Context context;

                public final void onAttach(Context context) {
                    this.context = context;
                }

                public final void onNumberChosen(String number) {
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed.
                    this.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                }
            }).show(numbers);
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Consumes the handled item.
        return true;
    }

    // The section's own app where it is installed, else its page.
    private void openSection(Section section) {
        String packageName = (String) this.sectionPackages.get(section);
        // A null package name skips the lookup. getLaunchIntentForPackage returns null when the
        // package is absent or has no launcher activity.
        Intent intent = packageName == null ? null : getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // Fallback: the section's web address with the region added.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(App.buildUrl((String) this.sectionUrls.get(section))));
        }
        startActivity(intent);
    }
}
