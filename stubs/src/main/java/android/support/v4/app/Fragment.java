// Stand-in for the support library's Fragment type (not in this AndroidX build): ARouter's route processor looks it up.
package android.support.v4.app;

public class Fragment {
}
