/*
 * Subclass of ReleaseVehicleReponse that adds no fields or behaviour.
 */
package com.quadetia.modulecargo.releaseVehicle.model;

import com.quadetia.modulecargo.network.model.releasevehicle.ReleaseVehicleReponse;

public class ReleaseVehicle extends ReleaseVehicleReponse {


}
