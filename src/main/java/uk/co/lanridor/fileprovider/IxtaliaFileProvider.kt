/*
 * Declares a file provider that adds nothing to the behaviour it inherits from FileProviderHelper.
 */
package uk.co.lanridor.fileprovider

import provider.FileProviderHelper

class IxtaliaFileProvider : FileProviderHelper()
