/*
 * Keeps the user on this screen until location access and the permission to draw over other apps
 * are both granted. onCreate sets up a pager of instruction pages and calls validaBotones.
 * validaBotones shows a block for each missing permission and sets the ubicacionOk and
 * sobreposicionOk flags for the permissions already held. Pressing a block's button opens an
 * instruction overlay and rebinds the shared next button, which steps through the pages and then
 * fires the permission request or opens the settings screen. The result callbacks set the flags,
 * and validaContinuar shows a continue button to Splash once both are true.
 */
package cl.teldetor.taximetro.Permisos;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cl.teldetor.taximetro.ClassesMain.Permissions;
import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.R;
import cl.teldetor.taximetro.presentation.screens.Splash;

public class SolicitudPermisos extends AppCompatActivity
{
    /**
     * Set true once every checked location permission is held, or after the background grant on
     * Android 11. Together with sobreposicionOk it decides whether the continue button appears.
     */
    private boolean ubicacionOk = false;
    private boolean sobreposicionOk = false;

    private ViewPager mPager;
    /**
     * Starts as the location kind and is replaced by an overlay-kind adapter when the overlay
     * button is pressed.
     */
    private PagerAdapter pagerAdapter;

    public static final int CANT_SLIDES = 2;
    /**
     * Location and background codes come back through onRequestPermissionsResult; the overlay code
     * comes back through onActivityResult.
     */
    public static final int PERMISSION_LOCATION = 1;
    public static final int PERMISSION_OVERLAY = 2;
    public static final int PERMISSION_BACKGROUND_ANDROID_11 = 3;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solicitud_permisos);

        getSupportActionBar().hide();

        mPager = this.findViewById(R.id.pager);
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager() , 1 );
        mPager.setAdapter(pagerAdapter);
        // The listener consumes every touch, so the user cannot swipe. Pages change only through
        // setCurrentItem, from the next button and the back key.
        mPager.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                return true;
            }
        });

        // The separate background-location button is used only on Android 11, where background
        // access is asked for in a second request.
        if( !Utils.getAndroidVersion().equals( Utils.ANDROID_11 ) )
            findViewById(R.id.btn_activar_ubicacion_background).setVisibility( View.GONE );

        final String[] PERMISSIONS =
                {
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA
                };

        // Asks for phone state and camera up front with code 999. No case in
        // onRequestPermissionsResult matches that code, so its result changes no flag.
        ActivityCompat.requestPermissions( this, PERMISSIONS, 999 );

        validaBotones();
    }

    /**
     * The order matters: validaContinuar reads the flags that the two checks before it may set.
     */
    public void validaBotones()
    {
        validaBotonUbicacion();
        validaPermisoOverlay();
        validaContinuar();
    }

    public void validaBotonUbicacion()
    {
        String[] PERMISSIONS = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        // The list grows with the API level. On Android 10 (API 29) it holds fine, coarse,
        // foreground service and background location, and all four must be held to skip this
        // block.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P )
            PERMISSIONS = Permissions.addItemToStringArray( PERMISSIONS, Manifest.permission.FOREGROUND_SERVICE );

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q )
            PERMISSIONS = Permissions.addItemToStringArray( PERMISSIONS, Manifest.permission.ACCESS_BACKGROUND_LOCATION );

        if ( !Permissions.hasPermissions( this, PERMISSIONS ) )
        {
            // With permissions missing, only the block and its listeners are set up here; nothing
            // is requested until a tap.
            findViewById(R.id.bloque_ubicacion).setVisibility(View.VISIBLE);

            if( Utils.getAndroidVersion().equals( Utils.ANDROID_9 ) || Utils.getAndroidVersion().equals( Utils.ANDROID_10 ) )
                ((Button)findViewById(R.id.btn_next_slide)).setText( "Solicitar Permiso" );

            // Copy for the anonymous listener, which can only capture an effectively final local.
            final String[] finalPERMISSIONS = PERMISSIONS;
            findViewById(R.id.btn_activar_ubicacion).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.overlay).setVisibility( View.VISIBLE );
                    // Each block's button replaces the single listener on btn_next_slide, so the
                    // next button acts for whichever block was opened last.
                    findViewById(R.id.btn_next_slide).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Android 9 and 10 have one page and request the whole list on the
                            // first tap. Other versions first advance to page 1 and relabel the
                            // button, then request only fine and coarse location, leaving
                            // background access to the second button.
                            if( !Utils.getAndroidVersion().equals( Utils.ANDROID_9 ) && !Utils.getAndroidVersion().equals( Utils.ANDROID_10 ) )
                            {
                                int page = mPager.getCurrentItem();
                                if( page == 0 )
                                {
                                    mPager.setCurrentItem(1);
                                    ((Button)findViewById(R.id.btn_next_slide)).setText( "Solicitar Permiso" );
                                }
                                else
                                {
                                    if( page == 1 )
                                    {
                                        final String[] PERMISSIONS =
                                                {
                                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                                };

                                        ActivityCompat.requestPermissions(SolicitudPermisos.this, PERMISSIONS, PERMISSION_LOCATION);
                                    }
                                }
                            }
                            else
                            {
                                ActivityCompat.requestPermissions(SolicitudPermisos.this, finalPERMISSIONS, PERMISSION_LOCATION);
                            }
                        }
                    });
                }
            });

            findViewById(R.id.btn_activar_ubicacion_background).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    findViewById(R.id.overlay).setVisibility( View.VISIBLE );
                    findViewById(R.id.btn_next_slide).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            // Same two-tap sequence as the foreground flow: a tap on page 0
                            // advances, and a tap on page 1 sends the request.
                            int page = mPager.getCurrentItem();
                            if( page == 0 )
                            {
                                mPager.setCurrentItem(1);
                                ((Button)findViewById(R.id.btn_next_slide)).setText( "Solicitar Permiso" );
                            }
                            else
                            {
                                if( page == 1 )
                                {
                                    // The background request runs only on the press from page 1.
                                    final String[] PERMISSIONS = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                                    ActivityCompat.requestPermissions(SolicitudPermisos.this, PERMISSIONS, PERMISSION_BACKGROUND_ANDROID_11);
                                }
                            }
                        }
                    });
                }
            });
        }
        else
        {
            // All listed permissions are held, so the block stays hidden and the location flag is
            // set without any request.
            findViewById(R.id.bloque_ubicacion).setVisibility(View.GONE);
            ubicacionOk = true;
        }
    }

    public void validaPermisoOverlay()
    {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            findViewById(R.id.bloque_sobreposicion).setVisibility(View.VISIBLE);
            // Overlay access is a special permission, read through Settings.canDrawOverlays rather
            // than requestPermissions.
            if( !Settings.canDrawOverlays(this) )
            {
                findViewById(R.id.btn_activar_sobreposicion).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Switches the pager to overlay pages. The label then matches the page
                        // count: Solicitar Permiso for the single page on Android 9 and 10,
                        // Siguiente for the first of two pages on Android 11.
                        SolicitudPermisos.this.pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager() , 2 );
                        mPager.setAdapter(pagerAdapter);

                        if( Utils.getAndroidVersion().equals( Utils.ANDROID_9 ) || Utils.getAndroidVersion().equals( Utils.ANDROID_10 ) )
                            ((Button)findViewById(R.id.btn_next_slide)).setText( "Solicitar Permiso" );
                        else
                            ((Button)findViewById(R.id.btn_next_slide)).setText( "Siguiente" );

                        findViewById(R.id.overlay).setVisibility( View.VISIBLE );
                        findViewById(R.id.btn_next_slide).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if( !Utils.getAndroidVersion().equals( Utils.ANDROID_9 ) && !Utils.getAndroidVersion().equals( Utils.ANDROID_10 ) )
                                {
                                    int page = mPager.getCurrentItem();
                                    if( page == 0 )
                                    {
                                        mPager.setCurrentItem(1);
                                        ((Button)findViewById(R.id.btn_next_slide)).setText( "Solicitar Permiso" );
                                    }
                                    else if( page == 1 )
                                    {
                                        // Opens the system screen for this app's overlay
                                        // permission; the outcome arrives in onActivityResult
                                        // under PERMISSION_OVERLAY.
                                        Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                        startActivityForResult(permissionIntent, PERMISSION_OVERLAY );
                                    }
                                }
                                else
                                {
                                    Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(permissionIntent, PERMISSION_OVERLAY );
                                }
                            }
                        });
                    }
                });
            }
            else
            {
                sobreposicionOk = true;
                findViewById(R.id.bloque_sobreposicion).setVisibility(View.GONE);
            }
        }
    }

    public void validaContinuar()
    {
        // The button is only ever shown here and never hidden, so it appears on the first call
        // that finds both flags true.
        if( sobreposicionOk && ubicacionOk )
        {
            findViewById(R.id.btn_continuar).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_continuar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity( new Intent( SolicitudPermisos.this , Splash.class ) );
                    // Finishing removes this screen from the back stack, so back from Splash does
                    // not return here.
                    finish();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // A return from the overlay settings screen with the permission allowed completes the
            // overlay step and closes the instructions.
            case PERMISSION_OVERLAY:
            {
                // The grant is read from canDrawOverlays rather than from resultCode. If access is
                // still denied, nothing changes and the instructions stay open.
                if( Settings.canDrawOverlays(this) )
                {
                    Toast.makeText( this , "PERMISSION_OVERLAY Autorizada" , Toast.LENGTH_SHORT ).show();
                    findViewById(R.id.bloque_sobreposicion).setVisibility(View.GONE);
                    findViewById(R.id.overlay).setVisibility(View.GONE);
                    sobreposicionOk = true;
                    validaContinuar();
                }
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            case PERMISSION_LOCATION:
            {

                // Every requested permission must be granted. A denial leaves the overlay open.
                if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && Permissions.hasPermissions( this, permissions ) )
                {
                    // On Android 11 this grant covers only the foreground half. The foreground
                    // button hides, but ubicacionOk stays false until the background request
                    // succeeds, so validaContinuar shows nothing yet.
                    if( !Utils.getAndroidVersion().equals( Utils.ANDROID_11 ) )
                    {
                        Toast.makeText( this , "Ubicacion Autorizada" , Toast.LENGTH_SHORT ).show();
                        ubicacionOk = true;
                    }
                    else
                    {
                        findViewById(R.id.btn_activar_ubicacion).setVisibility( View.GONE );
                        Toast.makeText( this , "Falta un paso" , Toast.LENGTH_SHORT ).show();
                    }
                    findViewById(R.id.overlay).setVisibility(View.GONE);
                    validaContinuar();
                }
            }
            break;

            // A grant completes the location step and hides its whole block.
            case PERMISSION_BACKGROUND_ANDROID_11:
            {
                // Only one permission was requested, so the first result decides.
                if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    Toast.makeText( this , "Ubicacion Autorizada" , Toast.LENGTH_SHORT ).show();

                    ubicacionOk = true;
                    findViewById(R.id.bloque_ubicacion).setVisibility(View.GONE);
                    findViewById(R.id.overlay).setVisibility(View.GONE);
                    validaContinuar();
                }
            }
            break;
        }
    }

    @Override
    public void onBackPressed()
    {
        if( mPager.getCurrentItem() == 0 )
        {
            // On the first page, back closes an open instruction overlay first and leaves the
            // screen only when no overlay is open.
            if( findViewById(R.id.overlay).getVisibility() == View.VISIBLE )
                findViewById(R.id.overlay).setVisibility( View.GONE );
            else
                super.onBackPressed();
        }
        else
        {
            // Otherwise, select the previous step.
            mPager.setCurrentItem(mPager.getCurrentItem() - 1 );
        }
    }
}
