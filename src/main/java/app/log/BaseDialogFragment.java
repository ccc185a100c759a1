package app.log;

import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle3.e.a.b_2;

/**
 * Dialog fragment whose a(manager, tag) commits its own transaction and reports a failed commit
 * instead of throwing.
 */
public class BaseDialogFragment extends b_2 {
    @Override
    public void a(androidx.fragment.app.i manager, String tag) {
        try{
            androidx.fragment.app.p ft = manager.a();
            ft.a(this, tag);
            ft.a((String) null);
            ft.b();
        }catch(IllegalStateException e){
            // Committing after the state was saved throws; report it instead of crashing.
            CrashReport.postCatchedException(e);
        }
    }
}
