// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2, not served): one permission's result.
package com.tbruyelle.rxpermissions2

class Permission(val name: String, val granted: Boolean)
