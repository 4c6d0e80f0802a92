/*
 * A LitePal-backed, serializable type that declares no fields of its own.
 */
package com.ning.meng.shipin.circle.oss;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class OssFile extends LitePalSupport implements Serializable{
}
