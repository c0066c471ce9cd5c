/*
 * Checks Near_By_Places_Activity. Every place tile and the search field open a Maps search for
 * their term at Main_Activity's position. An empty field gets an error and opens nothing. The
 * tests also check that the ad loads, the menu inflates, and Up goes home and finishes the screen.
 * open sets the position before building the activity, so every search ends in /@1.5,-2.25.
 */
package com.mivatia.maproutefinder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.google.android.gms.ads.AdView;
import com.mivatia.maproutefinder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearByPlacesActivityTest {

    private Near_By_Places_Activity activity;

    @Before
    public void open() {
        Main_Activity.latitude = 1.5;
        Main_Activity.longitude = -2.25;
        activity = Robolectric.buildActivity(Near_By_Places_Activity.class).setup().get();
    }

    private void assertSearched(String term) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.google.com/maps/search/" + term.replace(" ", "%20") + "/@1.5,-2.25", intent.getDataString());
    }

    @Test
    public void eachTileSearchesItsOwnTermAtThePosition() {
        // Parallel arrays: tile i must search terms[i], so a new tile needs its term at the same
        // index. Some terms differ from the id's wording, such as Furniture Store, Jewelry Shop,
        // Police Station and Shoe Store.
        int[] tiles = {R.id.airport_relative, R.id.art_gallery_relative, R.id.atm_relative, R.id.bakery_relative,
                R.id.bank_relative, R.id.beauty_salon_relative, R.id.book_store_relative, R.id.cafe_relative,
                R.id.clothing_store_relative, R.id.church_relative, R.id.dentist_relative, R.id.doctor_relative,
                R.id.electrician_relative, R.id.embasssy_relative, R.id.fire_station_relative, R.id.furniture_relative,
                R.id.gas_station_relative, R.id.gym_relative, R.id.hospital_relative, R.id.hotel_relative,
                R.id.jewelry_store_relative, R.id.lodging_relative, R.id.medical_store_relative, R.id.mosque_relative,
                R.id.museum_relative, R.id.painter_relative, R.id.parks_relative, R.id.pet_store_relative,
                R.id.police_relative, R.id.post_office_relative, R.id.school_relative, R.id.service_station_relative,
                R.id.shoes_store_relative, R.id.shopping_mall_relative, R.id.university_relative, R.id.zoo_relative};
        String[] terms = {"Airport", "Art Gallery", "ATM", "Bakery", "Bank", "Beauty Salon", "Book Store", "Cafe",
                "Clothing Store", "Church", "Dentist", "Doctor", "Electrician", "Embassy", "Fire Station",
                "Furniture Store", "Gas Station", "Gym", "Hospital", "Hotel", "Jewelry Shop", "Lodging", "Medical Store",
                "Mosque", "Museum", "Painter", "Parks", "Pet Store", "Police Station", "Post Office", "School",
                "Service Station", "Shoe Store", "Shopping Mall", "University", "Zoo"};
        // Each click must start exactly one intent, which assertSearched consumes before the next
        // click.
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertSearched(terms[i]);
        }
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());
    }

    @Test
    public void searchNeedsTextThenSearchesIt() {
        EditText field = activity.findViewById(R.id.edit_text_nearby_places);
        activity.findViewById(R.id.search_nearby_places).performClick();
        // An empty field gets the error "Required" and no activity is started.
        assertEquals("Required", field.getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        field.setText("Pharmacy");
        activity.findViewById(R.id.search_nearby_places).performClick();
        assertSearched("Pharmacy");
    }

    @Test
    public void menuInflatesAndUpGoesHome() {
        // A PopupMenu supplies a Menu to inflate into without going through the activity's own
        // options menu.
        assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, null).getMenu()));
        // Up must start Main_Activity and finish this screen, as the next two checks expect.
        assertTrue(activity.onSupportNavigateUp());
        assertEquals(Main_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
