/*
 * Stand-in: b.b.k.h is the obfuscated name of the compat activity. It extends AppCompatActivity
 * and adds only the obfuscated members that the app calls, each handed on to AppCompat.
 */
package b.b.k;

import androidx.appcompat.app.AppCompatActivity;

public class h extends AppCompatActivity {
   /** The default back step: through the activity's OnBackPressedDispatcher. */
   public final Back f = new Back();

   /** The support action bar. */
   public Bar r() {
      return new Bar();
   }

   public class Back {
      public void b() {
         getOnBackPressedDispatcher().onBackPressed();
      }
   }

   public class Bar {
      /** Hides the action bar. */
      public void f() {
         getSupportActionBar().hide();
      }
   }
}
