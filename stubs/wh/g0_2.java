/* Stand-in for an internal class of the ads SDK (not served) that app/security/SignatureVerifier implements or calls. */
package wh;

import vh.n_2;
import vh.v1_2;
import vh.w_2;
import vh.y_2;

public interface g0_2 {
    void d(n_2 value);

    void f(s_2 target);

    void g(v1_2 value);

    void h(i0_2 value);

    void j(w_2 value);

    void m(y_2 value);
}
