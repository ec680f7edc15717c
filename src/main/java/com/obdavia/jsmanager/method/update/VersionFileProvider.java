/*
 * Subclasses FileProvider with no added members, so it behaves exactly like FileProvider.
 */
package com.obdavia.jsmanager.method.update;

import androidx.core.content.FileProvider;

public class VersionFileProvider extends FileProvider {

}
