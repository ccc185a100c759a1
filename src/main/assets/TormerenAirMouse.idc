placeholder: TormerenAirMouse.idc (the driver binaries are not part of this source tree)
