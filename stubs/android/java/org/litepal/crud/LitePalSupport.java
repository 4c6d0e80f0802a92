// Stand-in for LitePal's model base class (not served by any registry): the app calls none of its members.
package org.litepal.crud;

public class LitePalSupport {
}
