package com.karumi.dexter

import com.karumi.dexter.listener.PermissionDeniedResponse

/** A Dexter report in which [permission] was denied (for good when [permanently]); Dexter builds these itself. */
fun deniedReport(permission: String, permanently: Boolean): MultiplePermissionsReport =
    MultiplePermissionsReport().apply { addDeniedPermissionResponse(PermissionDeniedResponse.from(permission, permanently)) }
