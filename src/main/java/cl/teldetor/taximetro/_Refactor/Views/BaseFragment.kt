/*
 * Declares an empty Fragment subclass that adds no members.
 */
package cl.teldetor.taximetro._Refactor.Views

import androidx.fragment.app.Fragment

class BaseFragment : Fragment()
