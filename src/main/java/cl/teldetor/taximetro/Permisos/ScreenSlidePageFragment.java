/*
 * Builds one page of an instruction pager, showing a screenshot and a Spanish hint for one
 * permission step. The two factories store the page position and a kind in the fragment arguments:
 * 1 for location, 2 for drawing over other apps. onCreateView reads both back and picks the
 * drawable and the text from the kind, the Android version reported by Utils and the position.
 * Only the Android 11 branches use the position.
 */
package cl.teldetor.taximetro.Permisos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cl.teldetor.taximetro.ClassesMain.Utils;
import cl.teldetor.taximetro.R;

public class ScreenSlidePageFragment extends Fragment
{
    /**
     * Argument key for the page position; the kind is stored under the literal key "tipo" instead.
     */
    public static String indexName = "index";

    /**
     * Creates a page of the location instructions (kind 1) for the given pager position.
     */
    public static ScreenSlidePageFragment newInstance(int index)
    {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment ();
        Bundle bundle = new Bundle();
        bundle.putInt(indexName , index);
        bundle.putInt( "tipo" , 1 );
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates a page of the overlay instructions (kind 2), using the same position key as
     * newInstance.
     */
    public static ScreenSlidePageFragment newInstanceSobrePos(int index)
    {
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment ();
        Bundle bundle = new Bundle();
        bundle.putInt(indexName , index);
        bundle.putInt( "tipo" , 2 );
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_screen_slide_page, container, false);

        // Stays 0 with an empty text when no branch below matches, for example on a version other
        // than 9, 10 or 11, or at a position other than 0 or 1 on Android 11.
        int imageName = 0;
        int index = getArguments().getInt( indexName , 0 );
        // Defaults to 1, so arguments without a kind show location pages.
        int tipo   = getArguments().getInt( "tipo" , 1 );
        String port = "";

        if( tipo == 1 )
        {
            // On Android 9 and 10 the position is ignored, so every location page shows the same
            // image and text.
            if( Utils.getAndroidVersion().equals( Utils.ANDROID_9 ) )
            {
                imageName = R.drawable.loc_android_9_1;
                port      = "Debes dar click en Permitir para que la aplicacion pueda acceder a la ubicacion del dispositivo sin problema";
            }

            if( Utils.getAndroidVersion().equals( Utils.ANDROID_10 ) )
            {
                imageName = R.drawable.loc_android_10_1;
                port      = "Debes hacer click en PERMITIR TODO EL TIEMPO para que la aplicacion pueda acceder a la ubicacion del dispositivo sin problema";
            }


            // Android 11 splits location into two pages: position 0 explains the link to the
            // settings screen, and position 1 explains the option to pick there.
            if( Utils.getAndroidVersion().equals( Utils.ANDROID_11 ) )
            {
                if( index == 0 )
                {
                    imageName = R.drawable.loc_android_11_1;
                    port      = "Debes hacer click en PERMITE EL ACCESO EN CONFIGURACION\nEsta opcion abrira la pantalla de configuracion para que puedas permitir el uso en todo momoento de la ubicacion";
                }

                if( index == 1 )
                {
                    imageName = R.drawable.loc_android_11_2;
                    port      = "Selecciona la opcion PERMITIR TODO EL TIEMPO y luego vuelve atras con la fecha que aparece en la esquina superior izquierda";
                }
            }
        }

        if( tipo == 2 )
        {
            // Android 9 and 10 show only the second overlay image; Android 11 first shows how to
            // find the app in the list (position 0), then the same second image (position 1).
            if( Utils.getAndroidVersion().equals( Utils.ANDROID_9 ) || Utils.getAndroidVersion().equals( Utils.ANDROID_10 ) )
            {
                port = "Debes activar la opcion PERMITIR SOBRE OTRAS APPS y luego volver con la flecha de la esquina superior izquierda o volver a abrir la app VOT";
                imageName = R.drawable.sobre_pos_2;
            }

            if( Utils.getAndroidVersion().equals( Utils.ANDROID_11 ) )
            {
                if( index == 0 )
                {
                    port = "Debes buscar la app VOT en el listado de aplicaciones que aparecera a continuacion ";
                    imageName = R.drawable.sobre_pos_1;
                }

                if( index == 1 )
                {
                    port = "Luego debes activar la opcion PERMITIR SOBRE OTRAS APPS y luego volver con la flecha de la esquina superior izquierda o volver a abrir la app VOT";
                    imageName = R.drawable.sobre_pos_2;
                }
            }
        }

        ((TextView) rootView.findViewById(R.id.texto)).setText( port );
        ((ImageView)rootView.findViewById(R.id.imagen)).setImageResource(imageName);

        return rootView;
    }

}
