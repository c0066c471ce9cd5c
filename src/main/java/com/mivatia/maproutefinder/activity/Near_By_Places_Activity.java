/*
 * Offers a grid of fixed place categories and a free-text search. Each opens a map search for its
 * text around the coordinates held in Main_Activity's static fields. onCreate binds every row and
 * gives it a click listener, and all the listeners pass their text to allLocation. allLocation
 * builds the search URL and hands it to whatever app handles ACTION_VIEW. The search row first
 * checks its query: an empty one marks the text field with an error and opens nothing. The Up
 * button returns by starting Main_Activity and finishing this screen.
 */
package com.mivatia.maproutefinder.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.Ad_class;
import com.mivatia.maproutefinder.R;

public class Near_By_Places_Activity extends Handler_Activity {

    /**
     * Each LinearLayout is a tappable category row. Its listener passes a fixed English query to
     * allLocation, so the text shown on the row is never read.
     */
    LinearLayout airportRelative, artGalleryRelative, atmRelative, bakeryRelative, bankRelative, beautySalonRelative,
            bookStoreRelative, cafeRelative, clothingStoreRelative, churchRelative, dentistRelative, doctorRelative,
            electricianRelative, embassyRelative, fireStationRelative, furnitureRelative, gasStationRelative;
    LinearLayout gymRelative, hospitalRelative, hotelRelative, jewelryStoreRelative, lodgingRelative,
            medicalStoreRelative, mosqueRelative, museumRelative, painterRelative, parksRelative, petStoreRelative,
            policeRelative, postOfficeRelative, schoolRelative;
    LinearLayout serviceStationRelative, shoesStoreRelative, shoppingMallRelative, universityRelative, zooRelative;

    /**
     * The free-text query field and the row that submits it; their listener is set up in onCreate.
     */
    EditText editTextNearbyPlaces;
    LinearLayout searchNearbyPlaces;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near__by__places);
        Ad_class.Show_banner(findViewById(R.id.adView));
        setTitle("Nearby Places");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        editTextNearbyPlaces = findViewById(R.id.edit_text_nearby_places);
        searchNearbyPlaces = findViewById(R.id.search_nearby_places);

        // These lookups must come after setContentView. Run earlier, findViewById would return
        // null and the setOnClickListener calls below would throw.
        serviceStationRelative = findViewById(R.id.service_station_relative);
        shoesStoreRelative = findViewById(R.id.shoes_store_relative);
        shoppingMallRelative = findViewById(R.id.shopping_mall_relative);
        universityRelative = findViewById(R.id.university_relative);
        bankRelative = findViewById(R.id.bank_relative);
        zooRelative = findViewById(R.id.zoo_relative);

        museumRelative = findViewById(R.id.museum_relative);
        painterRelative = findViewById(R.id.painter_relative);
        parksRelative = findViewById(R.id.parks_relative);
        petStoreRelative = findViewById(R.id.pet_store_relative);
        policeRelative = findViewById(R.id.police_relative);
        postOfficeRelative = findViewById(R.id.post_office_relative);
        schoolRelative = findViewById(R.id.school_relative);
        hospitalRelative = findViewById(R.id.hospital_relative);
        hotelRelative = findViewById(R.id.hotel_relative);
        jewelryStoreRelative = findViewById(R.id.jewelry_store_relative);
        lodgingRelative = findViewById(R.id.lodging_relative);
        medicalStoreRelative = findViewById(R.id.medical_store_relative);
        mosqueRelative = findViewById(R.id.mosque_relative);
        electricianRelative = findViewById(R.id.electrician_relative);
        embassyRelative = findViewById(R.id.embasssy_relative);
        fireStationRelative = findViewById(R.id.fire_station_relative);
        furnitureRelative = findViewById(R.id.furniture_relative);
        gasStationRelative = findViewById(R.id.gas_station_relative);
        gymRelative = findViewById(R.id.gym_relative);
        bookStoreRelative = findViewById(R.id.book_store_relative);
        cafeRelative = findViewById(R.id.cafe_relative);
        clothingStoreRelative = findViewById(R.id.clothing_store_relative);
        churchRelative = findViewById(R.id.church_relative);
        dentistRelative = findViewById(R.id.dentist_relative);
        doctorRelative = findViewById(R.id.doctor_relative);

        airportRelative = findViewById(R.id.airport_relative);
        artGalleryRelative = findViewById(R.id.art_gallery_relative);
        atmRelative = findViewById(R.id.atm_relative);
        bakeryRelative = findViewById(R.id.bakery_relative);
        bankRelative = findViewById(R.id.bank_relative);
        beautySalonRelative = findViewById(R.id.beauty_salon_relative);

        searchNearbyPlaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query is read at click time, so edits made after the screen opened are used.
                String locationName = editTextNearbyPlaces.getText().toString();
                // isEmpty only catches a zero-length query. Three spaces pass the check and are
                // sent as %20%20%20.
                if (locationName.isEmpty()) {
                    // setError shows the message on the field and nothing is launched, so the user
                    // stays on this screen.
                    editTextNearbyPlaces.setError("Required");
                } else {
                    allLocation(locationName);
                }
            }
        });

        // Each category listener from here down follows one pattern. The fixed string is the only
        // input, and the search area comes from allLocation, not from the row.
        airportRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Airport");
            }
        });

        artGalleryRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Art Gallery");
            }
        });

        atmRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uri.encode leaves letters unchanged, so ATM reaches the URL as ATM.
                allLocation("ATM");
            }
        });

        bakeryRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Bakery");
            }
        });

        bankRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Bank");
            }
        });

        beautySalonRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multi-word queries rely on Uri.encode: Beauty Salon becomes Beauty%20Salon in
                // the URL path.
                allLocation("Beauty Salon");
            }
        });

        bookStoreRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Book Store");
            }
        });

        cafeRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Cafe");
            }
        });

        clothingStoreRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Clothing Store");
            }
        });

        churchRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Church");
            }
        });

        dentistRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Dentist");
            }
        });

        doctorRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Doctor");
            }
        });

        electricianRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Electrician");
            }
        });

        embassyRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Embassy");
            }
        });

        fireStationRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Fire Station");
            }
        });

        furnitureRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query need not match the field or view name. This furniture row searches
                // Furniture Store, and the jewelry, police and shoe rows below use their own
                // wording too.
                allLocation("Furniture Store");
            }
        });

        gasStationRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Gas Station");
            }
        });

        gymRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Gym");
            }
        });

        hospitalRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Hospital");
            }
        });

        hotelRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Hotel");
            }
        });

        jewelryStoreRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Jewelry Shop");
            }
        });

        lodgingRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Lodging");
            }
        });

        medicalStoreRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Medical Store");
            }
        });

        mosqueRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Mosque");
            }
        });

        museumRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Museum");
            }
        });

        painterRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Painter");
            }
        });

        parksRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query is plural here, so the search text is Parks rather than Park.
                allLocation("Parks");
            }
        });

        petStoreRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Pet Store");
            }
        });

        policeRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Police Station");
            }
        });

        postOfficeRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Post Office");
            }
        });

        schoolRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("School");
            }
        });

        serviceStationRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Service Station");
            }
        });

        shoesStoreRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Shoe Store");
            }
        });

        shoppingMallRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("Shopping Mall");
            }
        });

        universityRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allLocation("University");
            }
        });

        zooRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zoo is the last fixed category. A new category needs a LinearLayout field, a
                // findViewById binding and a listener like these.
                allLocation("Zoo");
            }
        });

    }

    public void allLocation(String location) {
        double latitude = Main_Activity.latitude;
        double longitude = Main_Activity.longitude;
        // Only the query is encoded. The coordinates are added with Java's double-to-string, which
        // uses exponent form below 0.001, so 0.0001 appears as 1.0E-4.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/search/" + Uri.encode(location) + "/@" + latitude + "," + longitude));
        // ACTION_VIEW with an https URI lets the system choose the app that opens it, such as a
        // maps app or a browser.
        startActivity(intent);
    }

    /**
     * Returns true only when an active network exists and is both available and connected. No
     * active network, or any exception during the lookup, gives false.
     */
    public boolean isOnline() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return (netInfo != null && netInfo.isAvailable() && netInfo.isConnected());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Inflates main_menu into the action bar, and returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Up starts Main_Activity with a plain intent and finishes this screen, rather than going back
     * through the back stack. Returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        startActivity(new Intent(this, Main_Activity.class));
        finish();
        return true;
    }

    /**
     * This override and onDestroy only call the base class and add no behaviour here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
