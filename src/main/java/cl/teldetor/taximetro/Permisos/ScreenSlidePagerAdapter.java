/*
 * Feeds the permission-instruction pager. getItem builds location pages when tipo is 1 and overlay
 * pages for any other value, including the default 0. getCount sizes the pager by Android version,
 * giving two pages on Android 11 and one on any other version.
 */
package cl.teldetor.taximetro.Permisos;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cl.teldetor.taximetro.ClassesMain.Utils;

class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter
{
    public int tipo = 0;
    public ScreenSlidePagerAdapter(FragmentManager fm , int tipo )
    {
        super (fm);
        this.tipo = tipo;
    }

    @Override
    public Fragment getItem(int position)
    {
        if( this.tipo == 1 )
            return ScreenSlidePageFragment.newInstance(position);
        else
            return ScreenSlidePageFragment.newInstanceSobrePos(position);
    }

    @Override
    public int getCount()
    {
        if( Utils.getAndroidVersion().equals( Utils.ANDROID_9 ) || Utils.getAndroidVersion().equals( Utils.ANDROID_10 ) )
            return 1;

        if( Utils.getAndroidVersion().equals( Utils.ANDROID_11 ) )
            return 2;

        return 1;
    }
}
