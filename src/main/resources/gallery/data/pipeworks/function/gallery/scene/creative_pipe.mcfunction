function pipeworks:gallery/clear
setblock ~8 ~ ~-6 pipeworks:creative_pipe
fill ~9 ~ ~-6 ~12 ~ ~-6 pipeworks:pipe
setblock ~13 ~ ~-6 pipeworks:storage_tank
setblock ~14 ~ ~ minecraft:oak_sign{front_text:{messages:[{text:"creative pipe",click_event:{action:"run_command",command:"execute positioned ~-14 ~ ~ run function pipeworks:gallery/scene/creative_pipe"}},"","",""]}}
