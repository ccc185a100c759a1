/*
 * Abstract Service base with no members; subclasses still implement onBind themselves.
 */
package app.log;

import android.app.Service;

public abstract class BaseService extends Service {

}
