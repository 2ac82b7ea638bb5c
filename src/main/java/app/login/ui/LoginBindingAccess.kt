package app.login.ui

import app.binding2.LoginBinding
import com.ixmeza.fantasy.ui.login.LoginActivity

/**
 * The sign-in screen's binding under the name its state collector calls it by. BaseActivity's own
 * getBinding() is compiled as bindingOf(), which Kotlin does not see through the screen's Java
 * base class (Hilt_LoginActivity).
 */
internal fun LoginActivity.getBinding(): LoginBinding = binding
