// Stand-in for DKPlayer (com.dueeeke.videoplayer), written from this app's callers: player factory type.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
}
