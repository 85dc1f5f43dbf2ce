/*
 * Sets up the toolbar with a drawer toggle and listens to the navigation menu. Each selection
 * replaces the container's fragment with a new ItemsFragment whose arguments pick the list. Server
 * lists get a url built from the url setting, and the other entries get a table_name. Every
 * selection also passes its menu id and title. On a first start the activity selects the shows
 * entry itself.
 */
package com.pribedex.play.freemovies001.ui.screens.main;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.pribedex.play.freemovies001.data.AppSettings;
import com.trendingkh.play.animetv.R;

import unnamed.ItemsFragment;

/**
 * The launcher: a toolbar and a navigation menu; each entry shows its list in an ItemsFragment.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_menu, R.string.close_menu);
        drawerLayout.addDrawerListener(toggle);
        // Draws the toggle icon to match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Runs only on a fresh start. After recreation the fragment manager restores the previous
        // fragment, and selecting again here would replace it and reload the list.
        if (savedInstanceState == null) {
            MenuItem shows = navigationView.getMenu().findItem(R.id.nav_shows_browse_all);
            shows.setChecked(true);
            onNavigationItemSelected(shows);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Bundle args = new Bundle();
        if (id == R.id.nav_shows_browse_all) {
            args.putString("url", AppSettings.getInstance().url + "GetShows");
        } else if (id == R.id.nav_movies_browse_all) {
            args.putString("url", AppSettings.getInstance().url + "GetMovies");
        } else if (id == R.id.nav_favorites) {
            args.putString("table_name", "favorite");
        } else {
            args.putString("table_name", "history");
        }
        // Set on every selection alongside exactly one of url or table_name.
        args.putInt("action_id", id);
        args.putString("title", item.getTitle().toString());

        ItemsFragment fragment = new ItemsFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        drawerLayout.closeDrawers();
        // Returning true lets the navigation view show the tapped entry as selected.
        return true;
    }
}
