package com.prirador.longclaw.tc

/** The request [PriradorTrueCaller.initTrueCaller] is given; no caller reads a field of it. */
class PriradorTruecallerRequest
